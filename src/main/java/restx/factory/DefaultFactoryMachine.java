/*
 * Holds engines and looks one up by its Name.
 */
package restx.factory;

import java.util.Arrays;
import java.util.Optional;

public class DefaultFactoryMachine {
    private final MachineEngine<?>[] engines;

    public DefaultFactoryMachine(int priority, MachineEngine<?>[] engines) {
        this.engines = engines;
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<MachineEngine<T>> findEngine(Name<T> name) {
        // Name equality compares both class and string, so the cast holds; with duplicate names
        // the first in array order wins.
        return Arrays.stream(engines).filter(engine -> engine.getName().equals(name))
                .map(engine -> (MachineEngine<T>) engine).findFirst();
    }
}
