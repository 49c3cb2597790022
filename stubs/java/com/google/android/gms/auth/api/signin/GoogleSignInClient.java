/*
 * Stand-in for the Google sign-in client (the sign-in service is not rebuilt here): with no signed-in
 * account, signing out is done at once.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public Task<Void> signOut() {
        // This task is already complete, unlike the library's, which completes only after signing
        // out.
        return Tasks.forResult(null);
    }
}
