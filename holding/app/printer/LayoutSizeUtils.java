package app.printer;

import android.view.View;
import android.view.ViewGroup;

import app.bitmap.BitmapContent;
import app.common.Checks;
import app.coroutines.CoroutineContextElement;
import app.util.viewtree.FixedSize;
import app.util.viewtree.MeasuredSize;
import app.util.viewtree.SizeConstants;
import app.util.viewtree.ViewInfo;

public abstract class LayoutSizeUtils {
 /**
  * WRAP_CONTENT returns the shared SizeConstants value without looking at padding or measured
  * size.
  */
 public static Checks resolveLayoutSize(int rawLayoutSize, int measuredSize, int padding) {
  if (rawLayoutSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
   return SizeConstants.MATCH_PARENT;
  }
  // MATCH_PARENT (-1) minus padding is never positive, so it falls through to the measured size.
  // For example, width -1, measured 300 and padding 20 give FixedSize(280).
  int adjShownSize = rawLayoutSize - padding;
  if (adjShownSize > 0) {
   return new FixedSize(adjShownSize);
  }
  int adjRawMeasuredSize = measuredSize - padding;
  if (adjRawMeasuredSize > 0) {
   return new FixedSize(adjRawMeasuredSize);
  }
  // Null when neither size leaves room after padding, as with an unmeasured view of size 0.
  return null;
 }

 public static MeasuredSize measureLayoutParams(ViewInfo viewInfo) {
  View contentView = viewInfo.view;

  ViewGroup.LayoutParams layoutParams;
  // A view without LayoutParams is treated as MATCH_PARENT, so its measured size is used.
  int horzLayoutSize = (layoutParams = contentView.getLayoutParams()) != null
     ? layoutParams.width : ViewGroup.LayoutParams.MATCH_PARENT;
  int rawMeasuredWidth = contentView.getWidth();
  boolean hasPadding = viewInfo.hasPadding;
  int hPadding = hasPadding ? (contentView.getPaddingLeft() + contentView.getPaddingRight()) : 0;
  Checks horzMeasuredSize = resolveLayoutSize(horzLayoutSize, rawMeasuredWidth, hPadding);
  // If either dimension is unresolved, the whole result is null.
  if (horzMeasuredSize == null) {
   return null;
  }

  int vertLayoutSize = (layoutParams = contentView.getLayoutParams()) != null
     ? layoutParams.height : ViewGroup.LayoutParams.MATCH_PARENT;
  int rawMeasuredHeight = contentView.getHeight();
  int vPadding = hasPadding ? (contentView.getPaddingTop() + contentView.getPaddingBottom()) : 0;
  Checks vertMeasuredSize = resolveLayoutSize(vertLayoutSize, rawMeasuredHeight, vPadding);
  if (vertMeasuredSize == null) {
   return null;
  }

  return new MeasuredSize(horzMeasuredSize, vertMeasuredSize);
 }

 /**
  * Passes only null and throws for any other element.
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
