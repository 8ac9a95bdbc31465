/*
 * Java side of a native message broker callback: the public constructor creates a native object
 * and links it back to this instance, after which each on* method forwards its arguments to the
 * native method of the same name through scarpedAPIJNI. The events cover entity, device, mission,
 * member and task changes, plus results of requests such as create, join, leave, terminate and
 * update. Ownership of the native object is tracked in swigCMemOwn; delete, finalize and director
 * disconnect release it, and the two ownership methods switch it while telling native code.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class ELAAlpinMessageBrokerCallback extends MessageBrokerCallback {
  /**
   * Native pointer for this derived type, used by every forwarding call; it becomes 0 after
   * delete.
   */
  private transient long swigCPtr;

  /**
   * The parent receives the pointer converted to the base type, while this class stores the
   * original pointer for its own native calls.
   */
  protected ELAAlpinMessageBrokerCallback(long cPtr, boolean cMemoryOwn) {
    super(scarpedAPIJNI.ELAAlpinMessageBrokerCallback_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public ELAAlpinMessageBrokerCallback() {
    this(scarpedAPIJNI.new_ELAAlpinMessageBrokerCallback(), true);
    // Runs after this(...) so the pointer and ownership flag are already set; it links the native
    // object to this Java instance so native calls can reach subclass overrides of the on*
    // methods.
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Returns 0 for null, so an absent callback reaches native code as a zero pointer.
   */
  protected static long getCPtr(ELAAlpinMessageBrokerCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets garbage collection release the native object when delete was never called; delete
   * tolerates being called again.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only when the pointer is set and this wrapper owns it, then zeroes the
   * pointer so later calls skip the native delete. The inherited ownership flag is already false
   * when super.delete() runs.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ELAAlpinMessageBrokerCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Clearing ownership first means the following delete only zeroes pointers and never frees the
   * native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Hands responsibility for the native object to native code; afterwards delete and finalize no
   * longer free it.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_change_ownership(this, swigCPtr, false);
  }

  /**
   * Makes this wrapper responsible again, so a later delete or finalize frees the native object.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_change_ownership(this, swigCPtr, true);
  }

  /**
   * Result methods turn the enum into its int value with swigValue, so a null result throws
   * NullPointerException before any native call.
   */
  public void onCreateEntityResult(ELAAlpinMessageBrokerResult result, int clientSideId, String newUuid) {
    // Passing this along with swigCPtr keeps the Java object reachable during the native call, so
    // finalization cannot free it midway.
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onCreateEntityResult(swigCPtr, this, result.swigValue(), clientSideId, newUuid);
  }

  public void onCreateMissionResult(ELAAlpinMessageBrokerResult result, int id, String name) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onCreateMissionResult(swigCPtr, this, result.swigValue(), id, name);
  }

  /**
   * The reason travels as BigInteger, allowing values above Long.MAX_VALUE, while value and
   * timeout travel as long.
   */
  public void onDeviceBlocked(BigInteger reason, long value, String message, long timeout) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onDeviceBlocked(swigCPtr, this, reason, value, message, timeout);
  }

  /**
   * Device, entity, mission and task ids are carried as BigInteger, unlike the long member ids
   * used further down.
   */
  public void onDeviceDataChanged(BigInteger deviceId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onDeviceDataChanged(swigCPtr, this, deviceId);
  }

  public void onDeviceJoined(BigInteger id) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onDeviceJoined(swigCPtr, this, id);
  }

  public void onDeviceLeft(BigInteger trackerId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onDeviceLeft(swigCPtr, this, trackerId);
  }

  public void onEntityDataChanged(BigInteger entityId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onEntityDataChanged(swigCPtr, this, entityId);
  }

  public void onEntityRemoved(BigInteger value) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onEntityRemoved(swigCPtr, this, value);
  }

  public void onExpelMemberResult(ELAAlpinMessageBrokerResult result, int value, String message) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onExpelMemberResult(swigCPtr, this, result.swigValue(), value, message);
  }

  public void onInviteMembersResult(ELAAlpinMessageBrokerResult result, int clientId, String newUuid) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onInviteMembersResult(swigCPtr, this, result.swigValue(), clientId, newUuid);
  }

  public void onJoinMissionResult(ELAAlpinMessageBrokerResult result, int clientId, String newUuid) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onJoinMissionResult(swigCPtr, this, result.swigValue(), clientId, newUuid);
  }

  /**
   * Takes no arguments; only the event itself is forwarded.
   */
  public void onJoiningMission() {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onJoiningMission(swigCPtr, this);
  }

  public void onLeaveMissionResult(ELAAlpinMessageBrokerResult result, int clientId, String newUuid) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onLeaveMissionResult(swigCPtr, this, result.swigValue(), clientId, newUuid);
  }

  /**
   * Member ids are passed as long.
   */
  public void onMemberActiveChanged(long memberId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMemberActiveChanged(swigCPtr, this, memberId);
  }

  public void onMemberDataChanged(long memberId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMemberDataChanged(swigCPtr, this, memberId);
  }

  public void onMemberDemoted(long memberId, long demotedById) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMemberDemoted(swigCPtr, this, memberId, demotedById);
  }

  /**
   * Carries both the expelled member and the member who performed the expulsion, plus the message
   * text.
   */
  public void onMemberExpelled(long victimId, long performerId, String expulsionMessage) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMemberExpelled(swigCPtr, this, victimId, performerId, expulsionMessage);
  }

  public void onMemberInvited(long newMemberId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMemberInvited(swigCPtr, this, newMemberId);
  }

  public void onMemberJoinRequestDenied(long victimId, long performerId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMemberJoinRequestDenied(swigCPtr, this, victimId, performerId);
  }

  public void onMemberJoinRequestReceived(long requesterId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMemberJoinRequestReceived(swigCPtr, this, requesterId);
  }

  public void onMemberJoined(long newMemberId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMemberJoined(swigCPtr, this, newMemberId);
  }

  public void onMemberLeft(long oldMemberId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMemberLeft(swigCPtr, this, oldMemberId);
  }

  public void onMemberPromoted(long memberId, long promotedById) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMemberPromoted(swigCPtr, this, memberId, promotedById);
  }

  public void onMemberRejectedInvitation(long newMemberId, String invitationMessage) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMemberRejectedInvitation(swigCPtr, this, newMemberId, invitationMessage);
  }

  public void onMessageBrokerForcedLogout() {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMessageBrokerForcedLogout(swigCPtr, this);
  }

  public void onMissionCreated(BigInteger missionId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMissionCreated(swigCPtr, this, missionId);
  }

  public void onMissionDataChanged(BigInteger missionId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMissionDataChanged(swigCPtr, this, missionId);
  }

  public void onMissionExpulsion(long expellerId, String expulsionMessage) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMissionExpulsion(swigCPtr, this, expellerId, expulsionMessage);
  }

  public void onMissionInvitation(BigInteger missionId, String invitationMessage, long inviterId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMissionInvitation(swigCPtr, this, missionId, invitationMessage, inviterId);
  }

  /**
   * Here the mission id is a long, unlike the BigInteger mission ids of the other mission events.
   */
  public void onMissionJoinRequestDenied(long missionId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMissionJoinRequestDenied(swigCPtr, this, missionId);
  }

  public void onMissionJoined() {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMissionJoined(swigCPtr, this);
  }

  public void onMissionLeft() {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMissionLeft(swigCPtr, this);
  }

  public void onMissionTerminated(BigInteger missionId, String terminationMessage) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMissionTerminated(swigCPtr, this, missionId, terminationMessage);
  }

  /**
   * Unlike onMissionTerminated, this event also carries the id of the member ending the mission.
   */
  public void onMissionTerminating(BigInteger missionId, long terminerId, String terminationMessage) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onMissionTerminating(swigCPtr, this, missionId, terminerId, terminationMessage);
  }

  public void onPositionMarkerUpdatedForDevice(BigInteger deviceId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onPositionMarkerUpdatedForDevice(swigCPtr, this, deviceId);
  }

  public void onRejectMissionResult(ELAAlpinMessageBrokerResult result, int clientId, String newUuid) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onRejectMissionResult(swigCPtr, this, result.swigValue(), clientId, newUuid);
  }

  public void onTaskDataChanged(BigInteger taskId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onTaskDataChanged(swigCPtr, this, taskId);
  }

  public void onTaskStateChanged(BigInteger taskId, long memberId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onTaskStateChanged(swigCPtr, this, taskId, memberId);
  }

  public void onTaskTrackReceived(BigInteger taskId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onTaskTrackReceived(swigCPtr, this, taskId);
  }

  public void onTerminateMissionResult(ELAAlpinMessageBrokerResult result, int clientId, String newUuid) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onTerminateMissionResult(swigCPtr, this, result.swigValue(), clientId, newUuid);
  }

  public void onTerminateVeto(long vetoerId, String victimName) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onTerminateVeto(swigCPtr, this, vetoerId, victimName);
  }

  public void onUpdateMissionResult(ELAAlpinMessageBrokerResult result, int clientId, String newUuid) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onUpdateMissionResult(swigCPtr, this, result.swigValue(), clientId, newUuid);
  }

  /**
   * The native call gets both the array's pointer and the array object, keeping the array
   * reachable while native code reads it.
   */
  public void onUsersAssignedToTask(BigInteger taskId, UIntArray assignedUsers) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onUsersAssignedToTask(swigCPtr, this, taskId, UIntArray.getCPtr(assignedUsers), assignedUsers);
  }

  /**
   * Forwards like onUsersAssignedToTask, for users removed from the task.
   */
  public void onUsersUnassignedFromTask(BigInteger taskId, UIntArray usersId) {
    scarpedAPIJNI.ELAAlpinMessageBrokerCallback_onUsersUnassignedFromTask(swigCPtr, this, taskId, UIntArray.getCPtr(usersId), usersId);
  }

}
