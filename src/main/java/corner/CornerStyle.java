package corner;

/** How a shape draws its corners. */
public abstract class CornerStyle {
}
