/*
 * Draws a cut corner as a pointed bump on an edge: three points centred on the edge's centre, with
 * the apex at -(sqrt(2)*size - size). The constructor shrinks size by 0.001.
 */
package app.shapes.corner;

public final class CutCornerTreatment extends CornerTreatment {
  public final float size;

  public CutCornerTreatment(float size) {
    this.size = size - 0.001f;
  }

  @Override
  public void getEdgePath(
      float length,
      float center,
      float interpolation,
      ShapePath shapePath) {
    // v1 works out equal to v. For size 10 (stored 9.999), the points are about (c-7.07, 2.93),
    // (c, -4.14) and (c+7.07, 2.93).
    float v = (float) (Math.sqrt(2) * size / 2);
    float v1 = (float) Math.sqrt(Math.pow(size, 2) - Math.pow(v, 2));
    double v2 = Math.sqrt(2) * size - size;
    shapePath.addPoint(center - v, ((float)
        -v2) + v1);
    double v3 = Math.sqrt(2) * size - size;
    shapePath.lineTo(center, (float) -v3);
    double v4 = Math.sqrt(2) * size - size;
    shapePath.lineTo(center + v, ((float)
        -v4) + v1);
  }
}
