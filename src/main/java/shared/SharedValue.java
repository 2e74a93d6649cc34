package shared;

/** A value shared between components. */
public class SharedValue {
}
