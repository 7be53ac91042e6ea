/*
 * Room data access for ad counters, looked up by type and key, inserted and deleted.
 */
package addao;

import counter.CounterEntity;

public interface SOLDBAdDao {
    CounterEntity findCounter(int type, String key);

    void insert(CounterEntity counter);

    void delete(CounterEntity counter);
}
