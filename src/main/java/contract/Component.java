package contract;

/** Marker for shared application components. */
public interface Component {
}
