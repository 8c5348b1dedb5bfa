package unnamed;

/**
 * Names one resource an entry provider offers.
 */
public final class ResourceKey {
    public final String name;

    public ResourceKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceKey && name.equals(((ResourceKey) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
