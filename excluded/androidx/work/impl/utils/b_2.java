package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;

import java.util.concurrent.Callable;

/**
 * Returns the next job scheduler id, kept within b to c inclusive.
 */
public final class b_2 implements Callable {
    public final IdGenerator a;
    public final int b;
    public final int c;

    public b_2(IdGenerator a, int c) {
        this.a = a;
        // The lower bound is always 0.
        b = 0;
        this.c = c;
    }

    @Override
    public final Object call() {
        IdGenerator generator = this.a;
        WorkDatabase database = generator.a;
        int nextId = IdGeneratorKt.a(database, "next_job_scheduler_id");
        int min = this.b;
        // An id outside the range restarts the sequence at its lower bound.
        if (!(min <= nextId && nextId <= c)) {
            PreferenceDao dao = database.preferenceDao();
            Long value = (long) (min + 1);
            dao.insertPreference(new Preference("next_job_scheduler_id", value));
            nextId = min;
        }
        return nextId;
    }
}
