/*
 * Declares Query, a Name plus a mandatory flag; byName starts optional and mandatory() returns a
 * flagged copy.
 */
package restx.factory;

public interface Factory {
    record Query<T>(Name<T> name, boolean isMandatory) {
        public static <T> Query<T> byName(Name<T> name) {
            return new Query<>(name, false);
        }

        public Query<T> mandatory() {
            return new Query<>(name, true);
        }
    }
}
