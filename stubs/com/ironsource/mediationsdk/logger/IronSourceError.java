// Stand-in for the ironSource SDK (com.ironsource.mediationsdk.logger.IronSourceError): an error passed on as is.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
