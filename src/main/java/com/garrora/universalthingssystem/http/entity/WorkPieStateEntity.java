package com.garrora.universalthingssystem.http.entity;

/**
 * Order count by state; only named as a parameter type of PieDealStateView.
 */
public class WorkPieStateEntity {
}
