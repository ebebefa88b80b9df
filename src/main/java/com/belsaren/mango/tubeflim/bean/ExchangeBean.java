/*
 * Holds one exchange record: name, task code, user, type, expiry, timestamps, and an allowed
 * frequency next to the used count.
 */
package com.belsaren.mango.tubeflim.bean;

import java.io.Serializable;

public class ExchangeBean implements Serializable {

    
    public int id;
    
    public String exchangeName;
    
    public String taskCode;
    
    public long expires;
    
    public int frequency;
    
    public long createdTime;
    
    public long updatedTime;
    
    public String userId;
    
    public int exchangeType;
    
    public int usedFrequency;
}
