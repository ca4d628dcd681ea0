package joey.present.model;

/**
 * One news category (NetworkUtil.loadNewsTypes): its button label, code, list feed URL and type.
 */
public class NewsType {

	/**
	 * All four stay null until their setters run. Nothing here checks them.
	 */
	private String name, code, url, type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
