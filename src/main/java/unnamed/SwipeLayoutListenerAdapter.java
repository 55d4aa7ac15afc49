package unnamed;

import com.daimajia.swipe.SwipeLayout;

/**
 * Every callback is empty, so a subclass overrides only the ones it needs.
 */
public  class SwipeLayoutListenerAdapter implements SwipeLayout.i{

	@Override
	public void a(SwipeLayout layout) {
		
	}

	@Override
	public void b(SwipeLayout layout) {
		
	}
	@Override
	public void c(SwipeLayout layout) {
		
	}

	@Override
	public void d(SwipeLayout layout) {
		
	}

	@Override
	public void a(SwipeLayout layout, int dealtX, int dealtY) {
		
	}

	@Override
	public void a(SwipeLayout layout, float xvel, float yvel) {

	}
}
