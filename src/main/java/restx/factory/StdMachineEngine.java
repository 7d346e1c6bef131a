/*
 * Base engine that keeps its Name and wraps whatever a subclass's doNewComponent returns in a
 * NamedComponent under that Name; subclasses still supply the bill of materials.
 */
package restx.factory;

public abstract class StdMachineEngine<T> implements MachineEngine<T> {
    private final Name<T> name;

    // Nothing here reads priority or boxFactory.
    protected StdMachineEngine(Name<T> name, int priority, BoundlessComponentBox boxFactory) {
        this.name = name;
    }

    @Override
    public Name<T> getName() {
        return name;
    }

    @Override
    public NamedComponent<T> newComponent(SatisfiedBOM satisfiedBOM) {
        return new NamedComponent<>(name, doNewComponent(satisfiedBOM));
    }

    protected abstract T doNewComponent(SatisfiedBOM satisfiedBOM);
}
