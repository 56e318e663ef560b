/*
 * Names the server configurations a stored preference can select; URLHelper maps each one to a
 * UrlConfig.
 */
package net.bratavia.laserappraiser.shared;

public enum UrlConfigEnum {
    DEV, TST, DAN, CAMERON, SCOTT, STG, PRD, BOB
}
