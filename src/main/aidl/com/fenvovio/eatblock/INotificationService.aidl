package com.fenvovio.eatblock;

interface INotificationService {
	void invokeStopNotificationService();
}
