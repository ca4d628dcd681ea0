/*
 * Parses a news XML stream into a list of NewsItem objects by running a namespace-aware SAX parser
 * with an ItemXmlHandler. The handler keeps its progress in this object's package-private fields.
 * Since those fields are per instance, one XmlParser must not run two parses at once.
 */
package joey.present.view.ui;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

import joey.present.model.NewsItem;

public final class XmlParser {
	String currentTag;
	NewsItem currentItem = null;
	List items = null;

	public final List parse(InputStream inputStream) throws IOException,
			ParserConfigurationException, SAXException {
		SAXParserFactory sf = SAXParserFactory.newInstance();
		// ItemXmlHandler matches localName, which only a namespace-aware parser reports.
		sf.setNamespaceAware(true);
		try {
			// 不解析外部实体
			sf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			// 解析器不支持时保持默认设置
		}
		SAXParser sp = sf.newSAXParser();
		ItemXmlHandler itemHandler = new ItemXmlHandler(this, (byte) 0);
		sp.parse(inputStream, itemHandler);
		// The list returned is the one startDocument created for this parse.
		return itemHandler.getItems();
	}
}
