package joey.present.view.ui;

/**
 * One row of ImageListAdapter: an image address and a title.
 */
public interface ListEntry {
	String getImageUrl();

	String getTitle();
}
