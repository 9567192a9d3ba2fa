// Stand-in for the base library's BaseEntity (not served by any registry): the common base of the app's data items.
package com.fm.commons.domain;

public class BaseEntity {
}
