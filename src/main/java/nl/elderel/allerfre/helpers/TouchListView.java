/*
 * Lets a user reorder rows by dragging a grabber and remove rows by sliding or flinging.
 * onInterceptTouchEvent hands a DOWN on a grabber to startDrag, which snapshots the row;
 * onTouchEvent then moves the snapshot and tracks the row under the finger, while layoutRows and
 * dispatchDraw show that state. A non-null dragImage marks a running drag, and UP or CANCEL clears
 * it before any listener is called.
 */
package nl.elderel.allerfre.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import nl.elderel.allerfre.R;

/**
 * ListView waarvan een rij aan zijn grabber versleept wordt: een beeld van de rij (op
 * dragndrop_background) volgt de vinger, de rij eronder opent tot expanded_height en het loslaten
 * roept drop(from, to) aan. Een rij die volgens remove_mode weggeveegd wordt roept remove(which) aan.
 */
public class TouchListView extends ListView {
	/**
	 * Values of remove_mode; any other value, including the default -1, turns removal off.
	 */
	private static final int FLING = 0, SLIDE = 1, SLIDE_RIGHT = 2, SLIDE_LEFT = 3;

	public interface DropListener {
		void drop(int from, int to);
	}

	public interface RemoveListener {
		void remove(int which);
	}

	private int normalHeight, expandedHeight, grabberId, background, removeMode;
	private DropListener dropListener;
	private RemoveListener removeListener;
	private GestureDetector flingDetector;
	private boolean flung;

	private Bitmap dragImage;
	/**
	 * dragFrom and dragTo are adapter positions; downX and rowOffsetY record where the row was
	 * grabbed, so the snapshot does not jump.
	 */
	private int dragFrom, dragTo, downX, rowOffsetY, dragX, dragY;

	public TouchListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TouchListView);
		normalHeight = a.getDimensionPixelSize(R.styleable.TouchListView_normal_height, 0);
		// Defaults to normal_height, so without this attribute the target row does not open.
		expandedHeight = a.getDimensionPixelSize(R.styleable.TouchListView_expanded_height, normalHeight);
		grabberId = a.getResourceId(R.styleable.TouchListView_grabber, -1);
		background = a.getColor(R.styleable.TouchListView_dragndrop_background, 0);
		removeMode = a.getInt(R.styleable.TouchListView_remove_mode, -1);
		a.recycle();

		if (removeMode == FLING) {
			flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
					// A fling counts only if it is mostly horizontal and faster than 1000 pixels
					// per second, e.g. vx 1500 with vy 300.
					flung = Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > 1000;
					return flung;
				}
			});
		}
	}

	public void setDropListener(DropListener listener) {
		dropListener = listener;
	}

	public void setRemoveListener(RemoveListener listener) {
		removeListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Only a DOWN can start a drag; returning true sends the rest of the gesture to
		// onTouchEvent.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && startDrag((int) ev.getX(), (int) ev.getY())) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Begint alleen als de aanraking op de grabber van een rij ligt.
	 */
	private boolean startDrag(int x, int y) {
		int position = pointToPosition(x, y);
		if (position == INVALID_POSITION) {
			return false;
		}
		View row = getChildAt(position - getFirstVisiblePosition());
		View grabber = row.findViewById(grabberId);
		if (grabber == null) {
			return false;
		}
		int left = row.getLeft(), top = row.getTop();
		// Adds the offsets from the grabber up to the row so its bounds are in list coordinates,
		// like x and y.
		for (View v = grabber; v != row; v = (View) v.getParent()) {
			left += v.getLeft();
			top += v.getTop();
		}
		if (x < left || x >= left + grabber.getWidth() || y < top || y >= top + grabber.getHeight()) {
			return false;
		}

		dragImage = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(dragImage);
		// Painted under the row so that its transparent parts show this colour while it is
		// dragged.
		canvas.drawColor(background);
		row.draw(canvas);

		dragFrom = dragTo = position;
		downX = dragX = x;
		rowOffsetY = y - row.getTop();
		dragY = y;
		flung = false;
		layoutRows();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragImage == null) {
			return super.onTouchEvent(ev);
		}
		// Every drag event goes to the fling detector, so flung is known by the time of UP.
		if (flingDetector != null) {
			flingDetector.onTouchEvent(ev);
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			dragX = (int) ev.getX();
			dragY = (int) ev.getY();
			// Probes the horizontal middle so only the height matters; between rows or past the
			// end, dragTo keeps its last value.
			int position = pointToPosition(getWidth() / 2, dragY);
			if (position != INVALID_POSITION) {
				dragTo = position;
			}
			layoutRows();
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean removed = isRemoved((int) ev.getX());
			dragImage = null;
			layoutRows();
			invalidate();

			// CANCEL restores the rows but reports neither a drop nor a remove.
			if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
				break;
			}
			// A removal excludes a drop, and drop may get the same from and to.
			if (removed && removeListener != null) {
				removeListener.remove(dragFrom);
			} else if (!removed && dropListener != null) {
				dropListener.drop(dragFrom, dragTo);
			}
			break;
		}
		return true;
	}

	private boolean isRemoved(int x) {
		switch (removeMode) {
		case FLING:
			return flung;
		case SLIDE:
		case SLIDE_RIGHT:
			// The release must pass three quarters of the width, e.g. beyond 750 on a 1000-pixel
			// list; SLIDE_LEFT needs below 250.
			return x > getWidth() * 3 / 4;
		case SLIDE_LEFT:
			return x < getWidth() / 4;
		default:
			return false;
		}
	}

	/**
	 * Tijdens het slepen is de gesleepte rij verborgen en staat de rij onder de vinger open;
	 * daarna hebben alle rijen weer normal_height.
	 */
	private void layoutRows() {
		boolean dragging = dragImage != null;
		for (int i = 0; i < getChildCount(); i++) {
			View row = getChildAt(i);
			int position = getFirstVisiblePosition() + i;

			ViewGroup.LayoutParams params = row.getLayoutParams();
			// Only the target row opens, never the dragged row itself.
			params.height = dragging && position == dragTo && position != dragFrom ? expandedHeight : normalHeight;
			row.setLayoutParams(params);
			row.setVisibility(dragging && position == dragFrom ? View.INVISIBLE : View.VISIBLE);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (dragImage != null) {
			// Drawn after the children so it lies on top, shifted sideways by the finger's travel
			// and kept rowOffsetY above the finger.
			canvas.drawBitmap(dragImage, dragX - downX, dragY - rowOffsetY, null);
		}
	}
}
