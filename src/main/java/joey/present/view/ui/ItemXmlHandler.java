/*
 * SAX callbacks that build a list of NewsItem objects from item elements, keeping their working
 * state in the XmlParser's fields. startDocument makes a new list, and startElement opens an item
 * and records the tag. characters fills the title, Img or ID field, and endElement appends each
 * finished item.
 */
package joey.present.view.ui;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import joey.present.model.NewsItem;

final class ItemXmlHandler extends DefaultHandler {
	final XmlParser parser;
	private final StringBuilder text = new StringBuilder();

	private ItemXmlHandler(XmlParser parser){
		this.parser = parser;
	}

	ItemXmlHandler(XmlParser parser, byte unused){
		this(parser);
	}
	
	public final List getItems() {
		return parser.items;
	}

	@Override
	public final void characters(char[] ch, int start, int length) {
		if (parser.currentTag != null) {
			// characters may be called more than once for one element, so the pieces are joined
			// and the field is set to the text gathered so far.
			text.append(ch, start, length);
			// For example, text "A&amp;B" may arrive as "A", "&" and "B", which sets the title to
			// "A", then "A&", then "A&B".
			String theString = text.toString();
			if ("title".equals(parser.currentTag)) {
				parser.currentItem.setTitle(theString);
			} else if ("Img".equals(parser.currentTag)) {
				parser.currentItem.setImage(theString);
			} else if ("ID".equals(parser.currentTag)) {
				parser.currentItem.setId(theString);
			}
		}
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		// Clearing the tag makes characters ignore the whitespace between child elements until the
		// next start tag.
		parser.currentTag = null;
		if ("item".equals(localName)) { // 每添加完一个item，currentItem 置空
			parser.items.add(parser.currentItem);
			parser.currentItem = null;
		}
	}

	@Override
	public final void startDocument() {
		parser.items = new ArrayList(); // 这是一个容器,将所有的item都放进来
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if ("item".equals(localName)) {
			parser.currentItem = new NewsItem();
		}

		// The buffer is emptied at every start tag, so one element's text never carries into the
		// next.
		text.setLength(0);
		parser.currentTag = localName;
	}
}
