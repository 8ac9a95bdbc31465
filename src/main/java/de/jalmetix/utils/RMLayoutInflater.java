/*
 * A LayoutInflater whose four inflate overloads delegate to a platform inflater for the same
 * context, then pass the result to CommonUtils.translateTextViewsAndLoadImages before returning
 * it. Both from and cloneInContext build a fresh instance, so cloned inflaters keep that extra
 * pass.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xmlpull.v1.XmlPullParser;

public class RMLayoutInflater extends LayoutInflater {

  public static RMLayoutInflater from( final Context context ) {
    return new RMLayoutInflater( context );
  }
  /**
   * The inflater that every inflate overload delegates to. It is fetched from the context, so it
   * is a separate object from this one.
   */
  protected final LayoutInflater layoutInflater;

  // ***********************************************************************
  public RMLayoutInflater(final Context context ) {
    super( context );
    layoutInflater = LayoutInflater.from( context );
  }

  // ***********************************************************************
  protected RMLayoutInflater( final LayoutInflater original, final Context newContext ) {
    super( original, newContext );
    layoutInflater = LayoutInflater.from( newContext );
  }

  // ***********************************************************************
  // Overrides
  // ***********************************************************************
  @Override
  public LayoutInflater cloneInContext(final Context newContext ) {
    // Builds a new instance for the new context instead of using the protected copy constructor,
    // which would set up the delegate the same way.
    return from( newContext );
  }

  @Override
  public View inflate(final int resource, final ViewGroup root ) {
    // When root is non-null this overload attaches the view, and LayoutInflater then returns root
    // itself. The translation pass therefore covers root's whole tree.
    final View view = layoutInflater.inflate( resource, root );
    CommonUtils.translateTextViewsAndLoadImages( view );
    return view;
  }

  @Override
  public View inflate(final int resource, final ViewGroup root, final boolean attachToRoot ) {
    final View view = layoutInflater.inflate( resource, root, attachToRoot );
    CommonUtils.translateTextViewsAndLoadImages( view );
    return view;
  }

  @Override
  public View inflate(final XmlPullParser parser, final ViewGroup root ) {
    final View view = layoutInflater.inflate( parser, root );
    CommonUtils.translateTextViewsAndLoadImages( view );
    return view;
  }

  @Override
  public View inflate(final XmlPullParser parser, final ViewGroup root, final boolean attachToRoot ) {
    final View view = layoutInflater.inflate( parser, root, attachToRoot );
    CommonUtils.translateTextViewsAndLoadImages( view );
    return view;
  }
}
