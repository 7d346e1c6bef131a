/*
 * Maps queries to built components; getOne is empty for unbuilt queries, and lookup matches the
 * mandatory flag too.
 */
package restx.factory;

import java.util.Map;
import java.util.Optional;

public record SatisfiedBOM(Map<Factory.Query<?>, NamedComponent<?>> components) {
    @SuppressWarnings("unchecked")
    public <T> Optional<NamedComponent<T>> getOne(Factory.Query<T> query) {
        return Optional.ofNullable((NamedComponent<T>) components.get(query));
    }
}
