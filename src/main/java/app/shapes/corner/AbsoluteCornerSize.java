/*
 * A corner size that ignores the bounds and always reports the fixed size given at construction.
 * Equality and hashing are based on that single float.
 */
package app.shapes.corner;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class AbsoluteCornerSize implements CornerSize {
  public final float size;

  public AbsoluteCornerSize(float size) {
    this.size = size;
  }

  @Override
  public float getCornerSize(RectF bounds) {
    return size;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AbsoluteCornerSize)) {
      return false;
    }

    AbsoluteCornerSize that = (AbsoluteCornerSize) o;
    return size == that.size;
  }

  @Override
  public int hashCode() {
    // The float is boxed into a one-element array, so the hash equals 31 + Float.hashCode(size).
    return Arrays.hashCode(new Object[] {size});
  }
}
