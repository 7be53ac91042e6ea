package settingdao;

import record.OrderRecord;

/**
 * Works on sol_pay_data, the table OrderRecord fits.
 */
public interface SOLDBSettingDao {
    OrderRecord findByKey(String key);

    boolean existsByKey(String key);

    void insert(OrderRecord record);
}
