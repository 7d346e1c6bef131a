/*
 * Contract for a builder: its Name, the queries it needs, and a build step fed their results.
 */
package restx.factory;

public interface MachineEngine<T> {
    Name<T> getName();

    BillOfMaterials getBillOfMaterial();

    NamedComponent<T> newComponent(SatisfiedBOM satisfiedBOM);
}
