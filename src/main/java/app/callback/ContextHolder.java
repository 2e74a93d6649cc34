/*
 * Carries a Context as the listener for three game adapters; DisawarClickListener casts its
 * listener back to this type to read that context.
 */
package app.callback;

import android.content.Context;

import adapters.DesawarGameAdapter;
import adapters.GameCardAdapter;
import adapters.GameRowAdapter;

public final class ContextHolder implements DesawarGameAdapter.Listener, GameRowAdapter.Listener, GameCardAdapter.Listener {

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
