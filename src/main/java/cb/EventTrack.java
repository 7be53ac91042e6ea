package cb;

/**
 * The keys of the event bus: each module subscribes to its track, and the game names a track by
 * its constant name (valueOf).
 */
public enum EventTrack {
    BuglyEvent,
    BytePlusEvent,
    CyreLio,
    FirebaseEvent,
    GPGames,
    GameAnalytics,
    GooglePlayCore,
    OppoTrackMgr,
    SOLAdmobMgr,
    SOLFBCrashlytics,
    SOLLocalNotification,
    ShuShuEvent,
    StarFavorSplash,
    TalkingData
}
