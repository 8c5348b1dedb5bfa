/*
 * Pairs a value with a priority in final fields, replacing a null priority with Priority.DEFAULT
 * at construction.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.foundation.task.Priority;

public class PrioritizedItem<E> {

    public final Priority priority;
    public final E value;

    public PrioritizedItem(Priority priority, E value) {
        AppMethodBeat.i(35110);
        this.priority = (priority == null) ? Priority.DEFAULT : priority;
        this.value = value;
        AppMethodBeat.o(35110);
    }

}
