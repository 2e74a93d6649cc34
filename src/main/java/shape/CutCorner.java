package shape;

import corner.CornerStyle;

/** Corners cut off by a straight diagonal. */
public class CutCorner extends CornerStyle {
}
