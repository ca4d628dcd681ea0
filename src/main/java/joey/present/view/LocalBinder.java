/*
 * Binder that carries the NewsOnTopService instance passed in, in its package-private service
 * field.
 */
package joey.present.view;

import android.os.Binder;

public final class LocalBinder extends Binder {

	final NewsOnTopService service;

	public LocalBinder(NewsOnTopService service) {
		super();
		this.service = service;
	}
}
