package paydao;

import settings.FlagEntity;

/**
 * Works on sol_setting_data, the table FlagEntity fits.
 */
public interface SOLDBPayDao {
    FlagEntity findByKey(String key);

    void insert(FlagEntity flag);

    void updateBooleanValue(String key, boolean enabled);

    void updateStringValue(String key, String value);
}
