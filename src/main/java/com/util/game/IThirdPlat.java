/*
 * Gives every lifecycle, login, ranking, achievement, sharing, ad and payment hook a do-nothing
 * default, so a platform subclass overrides only what it supports. Methods with results return
 * fixed answers: 1 from PopAdvertised, an empty channel id, false for third-party exit and video
 * caching, and true for the gift and pay checks.
 */
package com.util.game;

import android.content.Intent;
import android.view.KeyEvent;

public class IThirdPlat {

	public void onPause() {

	}

	public void onResume() {

	}
	
	public void onExit(){
		
	}
	
	public void onDestroy() {

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    
	}

	public void onStart(){
		
	}

	public void onRestart(){
		
	}

	public void onNewIntent(Intent intent){
		
	}

	public void onStop(){
		
	}
	
	public int PopAdvertised(int nSelPlat) {
		return 1;
	}
	
	public void Login(){
		
	}
	
	public void Rank(){
		
	}
	
	public void Achievement(){
		
	}
	
	public void JoinRankInt(String board, int nScore){
		
	}
	
	public void JoinRankFloat(String board ,float fScore){
		
	}
	
	public void CompleteAchievement(String nAchievementID){
		
	}
	
	public void Share(String SharePath){

	}
	
	public void RpPictureAdv(){
		
	}
	
	
	public void ShareGame(){
		
	}
	
	public void CloseDownAdv(){
		
	}
	
	public void pay(int nType, int money, String order) {
		
	}
	
	public void MoreGame(){
		
	}
	
	public void OpenGrade(){
		
	}
	
	public void onkeyUp(int keyCode, KeyEvent event) {

	}
	
	public String GetChannelID(){
		return "";
	}
	
	public boolean isNeedThirdExit() {
		return false;
	}
	
	public void EnterGame(){
		
	}
	
	public void RqFacebookOn(){
		
	}
	
	public void ShareEx(int iType, String _type, String text) {
		
	}
	
	public boolean IsVideoCached(){
		return false;
	}
	
	public void PlatLogin(){
		
	}
	
	public void OpenSns(){
		
	}
	
	public void SendPlayerInfo(String str){
		
	}
	
    public void CheckGiftBtn(){

    }

    /**
     * The default allows the gift popup for any valueAdd.
     */
    public boolean CheckPopGift(int valueAdd) {
        return true;
    }

    /**
     * The default accepts every pay type.
     */
    public boolean CheckDDPay(int type) {
        return true;
    }
}
