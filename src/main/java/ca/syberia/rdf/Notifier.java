package ca.syberia.rdf;

import java.util.List;

import ca.syberia.cache.ArrayBackedList;
import javax.annotation.concurrent.GuardedBy;

/**
 * The listener list is locked by itself only for the single-listener check. Registration, removal
 * and full iteration take no lock here.
 */
public abstract class Notifier extends BaseModel
{
    /**
     * the listener list
     */
    @GuardedBy("itself")
    private final List<GraphListener> listeners = 
            new ArrayBackedList<>();

    /**
     * register a listener for events associated whenever the graph changes.
     */
    public final void register(GraphListener listener)
    {
        listeners.add(listener);
    }

    /**
     * remove a previously registered listener.
     */
    public final void setListener(GraphListener listener)
    {
        // Removes the given listener. The name does not describe this.
        listeners.remove(listener);
    }

    protected void firePrimary(Triple triple)
    {
        if ( listeners.isEmpty() )
            return;
        
        GraphListener  sole = null;
        // The size is checked again under the lock, because the list may change between the
        // unlocked check and get(0). If it no longer holds exactly one listener, sole stays null
        // and every listener is notified.
        if ( listeners.size() == 1 )
        {
            // it's possible to not have synchronized the list,
            // and have it cleared or added during re-entrant behaviour
            synchronized ( listeners )
            {
                if ( listeners.size() == 1 )
                    sole    = listeners.get(0);
            }
        }
        
        if ( sole == null )
        {
            for ( GraphListener listener: listeners )
                listener.added(triple);
        }
        else
        {
            sole.added(triple);
        }
    }

    protected void fireSecondary(Triple triple)
    {
        if ( listeners.isEmpty() )
            return;
        
        GraphListener  sole = null;
        // This is the same single-listener shortcut as firePrimary, but it delivers removed
        // instead of added.
        if ( listeners.size() == 1 )
        {
            // it's possible to not have synchronized the list,
            // and have it cleared or added during re-entrant behaviour
            synchronized ( listeners )
            {
                if ( listeners.size() == 1 )
                    sole    = listeners.get(0);
            }
        }
        
        if ( sole == null )
        {
            for ( GraphListener listener: listeners )
                listener.removed(triple);
        }
        else
        {
            sole.removed(triple);
        }
    }
}
