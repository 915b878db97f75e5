// Stand-in for the Umeng share SDK, written for this project's callers (the real SDK posts to a
// network service that can't be reached here).
package com.umeng.socialize.bean;

/** The share session handed to the share listener; the project's listeners don't read it. */
public class SocializeEntity {
}
