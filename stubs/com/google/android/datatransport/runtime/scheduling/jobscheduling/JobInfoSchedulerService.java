// Stand-in: data-transport JobInfoSchedulerService (compile-only; never scheduled here).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

public abstract class JobInfoSchedulerService extends JobService {
}
