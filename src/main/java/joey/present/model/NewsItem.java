package joey.present.model;

/**
 * One news entry: from a news list (NetworkUtil.loadNews: title, date, link, imageUrl, id, url) or from
 * the banner feed (view.ui.ItemXmlHandler: title, Img, ID). A banner's ID is its detail link.
 */
public class NewsItem {

	/**
	 * A field its source does not give stays null. A banner has no date, link or url here, so its
	 * detail page comes from getBannerLink.
	 */
	private String id, title, date, link, imageUrl, url;

	public String getId() {
		return id;
	}

	/**
	 * For a banner, the ID set here is also its detail link.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** The date text, in a form that java.util.Date(String) accepts. */
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/** The detail link, relative to the feed's newscontentURL. */
	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	/** The banner feed's Img: the same value getImageUrl returns. */
	public void setImage(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/** A banner's detail link, relative to newscontentURL: its ID. */
	public String getBannerLink() {
		return id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
