/*
 * Implements every SwipeLayout.SwipeListener callback with an empty body, so a subclass can
 * override just the swipe events it needs and ignore the rest.
 */
package unnamed;

import com.daimajia.swipe.SwipeLayout;

public  class SwipeLayoutListenerAdapter implements SwipeLayout.SwipeListener {

	@Override
	public void onStartOpen(SwipeLayout layout) {
		
	}

	@Override
	public void onOpen(SwipeLayout layout) {
		
	}
	@Override
	public void onStartClose(SwipeLayout layout) {
		
	}

	@Override
	public void onClose(SwipeLayout layout) {
		
	}

	@Override
	public void onUpdate(SwipeLayout layout, int dealtX, int dealtY) {
		
	}

	@Override
	public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

	}
}
