package woyou.aidlservice.jiuiv5;

/**
 * Stand-in for the Sunmi built-in printer service's result callback (its AIDL is not served by any
 * registry). The app only hands one to the service and calls none of its members.
 */
public interface ICallback {
}
