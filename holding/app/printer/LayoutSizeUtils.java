/*
 * Turns a view's layout params and current size into a coil Size, resolving the width first and
 * then the height. Padding is taken off each axis when the ViewInfo asks for it. A null from
 * either axis means no positive size was found, and the whole result is then null. Two helpers
 * throw ClassCastException.
 */
package app.printer;

import android.view.View;
import android.view.ViewGroup;

import app.bitmap.BitmapContent;
import coil.size.Dimension;
import app.coroutines.CoroutineContextElement;
import coil.size.Size;
import app.util.viewtree.ViewInfo;

public abstract class LayoutSizeUtils {
 /**
  * WRAP_CONTENT returns the shared Dimension.Undefined value without looking at padding or measured
  * size.
  */
 public static Dimension resolveLayoutSize(int rawLayoutSize, int measuredSize, int padding) {
  if (rawLayoutSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
   return Dimension.Undefined.INSTANCE;
  }
  // MATCH_PARENT (-1) minus padding is never positive, so it falls through to the measured size.
  // For example, width -1, measured 300 and padding 20 give Dimension.Pixels(280).
  int insetParamSize = rawLayoutSize - padding;
  if (insetParamSize > 0) {
   return new Dimension.Pixels(insetParamSize);
  }
  int adjRawMeasuredSize = measuredSize - padding;
  if (adjRawMeasuredSize > 0) {
   return new Dimension.Pixels(adjRawMeasuredSize);
  }
  // Null when both candidates are zero or less, for example an explicit 10 with padding 20 on a
  // view whose measured size is 0.
  return null;
 }

 public static Size measureLayoutParams(ViewInfo viewInfo) {
  View contentView = viewInfo.view;

  ViewGroup.LayoutParams layoutParams;
  // Missing layout params count as MATCH_PARENT, so this axis takes the view's current width minus
  // padding.
  int horzLayoutSize = (layoutParams = contentView.getLayoutParams()) != null
     ? layoutParams.width : ViewGroup.LayoutParams.MATCH_PARENT;
  int rawMeasuredWidth = contentView.getWidth();
  boolean hasPadding = viewInfo.hasPadding;
  // When the ViewInfo has no padding, the full size is used.
  int hPadding = hasPadding ? (contentView.getPaddingLeft() + contentView.getPaddingRight()) : 0;
  Dimension horzMeasuredSize = resolveLayoutSize(horzLayoutSize, rawMeasuredWidth, hPadding);
  if (horzMeasuredSize == null) {
   return null;
  }

  int vertLayoutSize = (layoutParams = contentView.getLayoutParams()) != null
     ? layoutParams.height : ViewGroup.LayoutParams.MATCH_PARENT;
  int rawMeasuredHeight = contentView.getHeight();
  int vPadding = hasPadding ? (contentView.getPaddingTop() + contentView.getPaddingBottom()) : 0;
  Dimension vertMeasuredSize = resolveLayoutSize(vertLayoutSize, rawMeasuredHeight, vPadding);
  if (vertMeasuredSize == null) {
   return null;
  }

  return new Size(horzMeasuredSize, vertMeasuredSize);
 }

 /**
  * Returns normally only for null; any non-null element throws ClassCastException.
  */
 public static void checkNoValue(CoroutineContextElement sValue) {
  if (sValue != null) {
   throw new ClassCastException();
  }
 }

 /**
  * Always throws, whatever the argument.
  */
 public static void throwClassCast(BitmapContent cText) {
  throw new ClassCastException();
 }
}
