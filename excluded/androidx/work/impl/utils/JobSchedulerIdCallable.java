package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;

import java.util.concurrent.Callable;

/**
 * Returns the next job scheduler id, kept within minId to maxId inclusive.
 */
public final class JobSchedulerIdCallable implements Callable {
    public final IdGenerator generator;
    public final int minId;
    public final int maxId;

    public JobSchedulerIdCallable(IdGenerator generator, int maxId) {
        this.generator = generator;
        // The lower bound is always 0.
        minId = 0;
        this.maxId = maxId;
    }

    @Override
    public final Object call() {
        IdGenerator generator = this.generator;
        WorkDatabase database = generator.a;
        int nextId = IdGeneratorKt.a(database, "next_job_scheduler_id");
        int min = this.minId;
        // An id outside the range restarts the sequence at its lower bound.
        if (!(min <= nextId && nextId <= maxId)) {
            PreferenceDao dao = database.preferenceDao();
            // The next stored value is min + 1 because min is returned now. Example: min 0, max
            // 100 and an id of 101 store 1 and return 0.
            Long value = (long) (min + 1);
            dao.insertPreference(new Preference("next_job_scheduler_id", value));
            nextId = min;
        }
        return nextId;
    }
}
