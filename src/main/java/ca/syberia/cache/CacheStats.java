/*
 * Wraps a map and keeps counters for the owning cache. get counts every lookup, and
 * recordNewObject and recordMiss note loads for absent keys and for entries whose value was gone.
 * describe turns the counters and the current map size into a one-line report, and reset clears
 * both the map and the counters.
 */
package ca.syberia.cache;

import java.util.Collection;
import java.util.Map;

/**
 * Wraps the map of a cache and counts its calls, new objects and missed objects.
 */
public class CacheStats<K, V>
{
    private final Map<K, V> map;
    private volatile int totalCalls = 0;
    private volatile int newObjects = 0;
    private volatile int missedObjects = 0;
    
    protected CacheStats(Map<K, V> map)
    {
        this.map = map;
    }

    public String describe()
    {
        int newObjs = newObjects;
        int missed = missedObjects;
        int calls = totalCalls;
        // Calls that were not first-time loads; misses are reported as a share of these.
        int loadCalls = calls - newObjs;
        int curSize = size();
        StringBuilder sb = new StringBuilder();
        
        sb.append(calls);
        sb.append(" total calls; ");
        sb.append(newObjs);
        sb.append(" new objects; ");
        sb.append(missed);
        sb.append(" missed objects; ");
        sb.append(curSize);
        sb.append(" current objects; ");
        sb.append(loadCalls == 0 ? 0 : 100 * missed / loadCalls);
        sb.append("% missed (not including new); ");
        // Share of new objects no longer in the map: 10 new objects with 4 left gives 100 * 6 / 10
        // = 60% cleaned.
        sb.append(newObjs == 0 ? 0 : 100 * (newObjs - curSize) / newObjs);
        sb.append("% cleaned");
        
        return sb.toString();
    }
    
    public void reset()
    {
        map.clear();
        totalCalls = 0;
        newObjects = 0;
        missedObjects = 0;
    }
    
    public int size()
    {
        return map.size();
    }
    
    protected Collection<V> values()
    {
        return map.values();
    }
    
    protected V put(K key, V val)
    {
        return map.put(key, val);
    }
    
    protected V remove(K key)
    {
        return map.remove(key);
    }
    
    protected V get(K key)
    {
        recordCall();
        return map.get(key);
    }
    
    protected void recordCall()
    {
        totalCalls++;
    }
    
    protected void recordNewObject()
    {
        newObjects++;
    }
    
    protected void recordMiss()
    {
        missedObjects++;
    }
}
