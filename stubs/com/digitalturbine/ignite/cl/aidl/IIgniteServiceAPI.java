// Stand-in for Digital Turbine Ignite (com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI): the service interface.
package com.digitalturbine.ignite.cl.aidl;

public interface IIgniteServiceAPI {
}
