/*
 * Collapsible FrameLayout that shows a fraction of its children along one axis, with expansion
 * running from 0 (collapsed) to 1 (expanded). setExpansion stores the fraction and requests
 * layout. onMeasure then shrinks the measured size by the hidden part and, when parallax is above
 * 0, shifts the children so they slide in. animateSize drives setExpansion from a ValueAnimator,
 * and state records whether that animator is expanding or collapsing. Saved state keeps only fully
 * expanded or collapsed.
 */
package de.jalmetix.main;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import de.jalmetix.package_placeholder.R;

public class RMExpandableLayout extends FrameLayout {

  public static final int IDLE = 0;

  public static final int EXPANDING = 1;

  public static final int COLLAPSING = 2;

  public static final int HORIZONTAL = 0;

  public static final int VERTICAL = 1;

  public static final String KEY_SUPER_STATE = "super_state";

  public static final String KEY_EXPANSION = "expansion";

  /**
   * Fired to update the size of a collapsing/expanding layout.
   */
  public interface OnExpansionUpdateListener {

    void onExpansionUpdate(float expansionFraction);

  }

  private static final int DEFAULT_DURATION = 300;

  private int duration = DEFAULT_DURATION;

  private ValueAnimator animator;

  private int orientation;

  private float parallax;

  private int state = IDLE;

  private OnExpansionUpdateListener listener;

  private float expansion;

  private Interpolator interpolator = new FastOutSlowInInterpolator();

  public RMExpandableLayout(Context context) {
    this(context, null);
  }

  /**
   * Without attributes the fields keep their defaults: horizontal orientation, expansion 0 and
   * parallax 0. With attributes, the parallax default is 1 or 0 from el_translate_children,
   * el_parallax overrides it, and setParallax clamps the result to 0..1.
   */
  public RMExpandableLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (attrs != null) {
      final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);

      duration = typedArray.getInt(R.styleable.ExpandableLayout_el_duration, DEFAULT_DURATION);
      expansion = typedArray.getBoolean(R.styleable.ExpandableLayout_el_expanded, false) ? 1 : 0;
      orientation = typedArray.getInt(R.styleable.ExpandableLayout_android_orientation, VERTICAL);

      final float parallax = typedArray.getBoolean(R.styleable.ExpandableLayout_el_translate_children, true) ? 1 : 0;

      setParallax(typedArray.getFloat(R.styleable.ExpandableLayout_el_parallax, parallax));
      typedArray.recycle();
    }

  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    final int width = getMeasuredWidth();
    final int height = getMeasuredHeight();
    final int size = orientation == HORIZONTAL ? width : height;

    // GONE only when fully collapsed and the measured size is already 0.
    setVisibility(expansion == 0f && size == 0 ? View.GONE : View.VISIBLE);

    // Example: vertical, children measured 200 px high, expansion 0.25. Displacement is 200 - 50 =
    // 150, so the layout reports 50 px; with parallax 0.5 the children move up by 75 px.
    final int displacement = size - Math.round(size * expansion);

    if (parallax > 0) {
      final float translation = parallax * displacement;

      for (int i = 0; i < getChildCount(); i++) {
        final View child = getChildAt(i);
        if (orientation == HORIZONTAL) {
          // Children move left in left-to-right layouts and right in right-to-left ones, so they
          // slide in from the leading edge.
          child.setTranslationX(translation * ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
            && getLayoutDirection() == LAYOUT_DIRECTION_RTL) ? 1 : -1));
        } else {
          child.setTranslationY(-translation);
        }
      }
    }

    if (orientation == HORIZONTAL) {
      setMeasuredDimension(width - displacement, height);
    } else {
      setMeasuredDimension(width, height - displacement);
    }
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    // Assumes the state is the Bundle built by onSaveInstanceState.
    Bundle bundle = (Bundle) state;
    //noinspection ResourceType
    expansion = bundle.getFloat(KEY_EXPANSION);
    super.onRestoreInstanceState(bundle.getParcelable(KEY_SUPER_STATE));
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    Bundle bundle = new Bundle();

    // Rounds an in-between value and overwrites the field: an expanding layout saves 1, a
    // collapsing or partly open one saves 0.
    expansion = isExpanded() ? 1f : 0f;

    bundle.putFloat(KEY_EXPANSION, expansion);
    bundle.putParcelable(KEY_SUPER_STATE, superState);

    return bundle;
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    // Cancelling leaves expansion at its last animated value and returns state to IDLE through the
    // listener.
    if (animator != null) animator.cancel();
    super.onConfigurationChanged(newConfig);
  }

  public void collapse() {
    collapse(true);
  }

  public void collapse(boolean animate) {
    setExpanded(false, animate);
  }

  public void expand() {
    expand(true);
  }

  public void expand(boolean animate) {
    setExpanded(true, animate);
  }

  public int getDuration() {
    return duration;
  }

  public float getExpansion() {
    return expansion;
  }

  public int getOrientation() {
    return orientation;
  }

  public float getParallax() {
    return parallax;
  }

  public int getState() {
    return state;
  }

  @Deprecated
  public boolean getTranslateChildren() {
    return parallax > 0;
  }

  public boolean isExpanded() {
    // A running expand counts as expanded, so toggle during expansion collapses; the tolerance
    // absorbs float error near 1.
    return state == EXPANDING || Math.abs(expansion - 1f) < 0.0001f;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public void setExpanded(boolean expand) {
    setExpanded(expand, true);
  }

  public void setExpanded(boolean expand, boolean animate) {
    // Requests in the direction already animating are dropped. The opposite direction makes
    // animateSize cancel the running animation and restart from the current fraction.
    if (expand && state == EXPANDING) return;
    if (!expand && state == COLLAPSING) return;

    if (animate) animateSize(expand ? 1 : 0);
    else setExpansion(expand ? 1 : 0);
  }

  public void setExpansion(float expansion) {
    // Equal values return early, so the listener hears only real changes.
    if (this.expansion == expansion) return;

    setVisibility(expansion == 0f ? GONE : VISIBLE);

    this.expansion = expansion;
    requestLayout();
    if (listener != null) listener.onExpansionUpdate(expansion);
  }

  public void setInterpolator(Interpolator interpolator) {
    this.interpolator = interpolator;
  }

  public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
    this.listener = listener;
  }

  public void setOrientation(final int orientation) {
    // Only 0 or 1 pass; the new axis applies at the next measure pass.
    if (orientation < HORIZONTAL || orientation > VERTICAL)
      throw new IllegalArgumentException("Orientation must be either 0 (horizontal) or 1 (vertical)");

    this.orientation = orientation;
  }

  public void setParallax(float parallax) {
    // E.g. 1.5 becomes 1 and -0.2 becomes 0.
    this.parallax = Math.min(1, Math.max(0, parallax));
  }

  public void setTranslateChildren(boolean translateChildren) {
    this.parallax = translateChildren ? 1f : 0;
  }

  public void toggle() {
    toggle(true);
  }

  public void toggle(boolean animate) {
    if (isExpanded()) collapse(animate);
    else expand(animate);
  }

  private void animateSize(final int endSize) {
    // Cancelling the old animator first keeps two animators from writing expansion at once. Its
    // cancel callback sets IDLE before the new animator's start sets the direction.
    if (animator != null) {
      animator.cancel();
      animator = null;
    }

    // Starts from the current fraction but always uses the full duration, so a short remaining
    // distance moves more slowly.
    animator = ValueAnimator.ofFloat(expansion, endSize);

    animator.setInterpolator(interpolator);
    animator.setDuration(duration);

    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        setExpansion((Float) animation.getAnimatedValue());
      }
    });

    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationCancel(Animator animation) {
        state = IDLE;
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        state = IDLE;
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }

      @Override
      public void onAnimationStart(Animator animation) {
        state = endSize == 0 ? COLLAPSING : EXPANDING;
      }
    });

    animator.start();
  }

}
