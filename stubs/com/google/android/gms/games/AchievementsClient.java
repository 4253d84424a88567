// Stand-in for Play Games' achievements client: the screen's intent is never available.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AchievementsClient {

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forException(new IllegalStateException("Play Games is not available"));
    }
}
