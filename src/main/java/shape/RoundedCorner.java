package shape;

import corner.CornerStyle;

/** Corners drawn as circular arcs. */
public class RoundedCorner extends CornerStyle {
}
