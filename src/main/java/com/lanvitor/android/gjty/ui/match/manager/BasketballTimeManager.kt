/*
 * Keeps a live clock for each basketball match in progress and tells the UI when it changes.
 * Statuses pushed on the "status_basketball" bus are filtered by shouldUpdate and cached under
 * buildKey(matchId), and schedule list data and updateStatus then patch or drop those cached
 * entries. After start() registers the polling callback, each tick runs optData. It counts running
 * clocks down and posts only entries whose time or status code changed: to the list channel, and
 * for the match chosen by setCountdownId, also to a channel named by that same key. Nothing is
 * cached or posted until start() has run.
 */
package com.lanvitor.android.gjty.ui.match.manager

import androidx.lifecycle.Observer

import com.lanvitor.android.baselib.data.match.ConstantStatusCode
import com.lanvitor.android.baselib.data.match.MatchScheduleListItemBean
import com.lanvitor.android.common.im.entity.PsStatus
import com.lanvitor.android.utils.PollingCall
import com.lanvitor.android.utils.PollingTimeHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scorenet.sncomponent.loglib.Logan

import java.util.LinkedHashMap

object BasketballTimeManager {

    /**
     * Insertion ordered, so optData visits matches in the order they were first cached; a later
     * push for the same key replaces the value but keeps its place.
     */
    private val statusMap = LinkedHashMap<String, PsStatus>() // <buildKey(matchId) , PsStatus>

    /**
     * Its getInterval() is also the step subtracted from each running clock in optData.
     */
    private val pollingCall = object : PollingCall {
        override fun onTick(l: Long) {
            optData()
        }
    }
    /**
     * Only decides whether detailed logs are written for a match; caching and posting do not
     * depend on it.
     */
    private var watchedMatchId = 0
    /**
     * Must run before pushes or ticks have any effect; this object never undoes either
     * registration.
     */
    fun start() {
        PollingTimeHelper.register(pollingCall)
        LiveEventBus.get("status_basketball", PsStatus::class.java).observeForever(statusObserver)
    }

    private fun cacheStatus(status: PsStatus?) {
        status?.let { statusMap[buildKey(it.matchId)] = it }
    }

    fun findStatus(key: String): PsStatus? {
        return statusMap[key]
    }

    /**
     * Patches an already cached match and never creates one, so a match only enters the map
     * through a push; a status code that isGoing rejects drops the entry instead.
     */
    fun updateStatus(
        matchId: Int,
        timePlayed: Long,
        status: Int,
        statusCode: Int,
        updateTimeStamp: Long
    ) {
        if (!ConstantStatusCode.isGoing(statusCode)) {
            removeStatus(matchId)
            return
        }
        findStatus(buildKey(matchId))?.run {
            this.setStatus(status)
            this.setTimePlayed(timePlayed)
            this.setStatusCode(statusCode)
            this.updateTimestamp = updateTimeStamp
        }
    }

    private fun optData() {
        Logan.log("BasketballTimeManager time ===>>>   optData ")
        for (value in statusMap) {
            val psStatus = value.value
            if (psStatus != null) {
                // A running clock is counted down by pollingCall.getInterval() and floored at 0: 3 left with
                // a step of 5 gives 0, not -2.
                if (1 == psStatus.getTimeRunning()) {
                    var timePlayed =
                        psStatus.getTimePlayed() - pollingCall.getInterval()
                    if (timePlayed < 0) {
                        timePlayed = 0
                    }
                    psStatus.setTimePlayed(timePlayed)
                }
                // The old values are stored before posting, so the next tick compares against what
                // was last sent; a paused clock with an unchanged status code is posted once and
                // then only logged each tick.
                if (psStatus.getOldTimePlayed() != psStatus.getTimePlayed() || psStatus.getOldStatusCode() != psStatus.getStatusCode()) {
                    Logan.log(
                        "BasketballTimeManager time ===>>>   发送数据 " + psStatus.matchId + " " + psStatus.getTimePlayed() + " " + psStatus.getOldTimePlayed() + " " + psStatus.getTimeRunning()
                    )
                    psStatus.setOldTimePlayed(psStatus.getTimePlayed())
                    psStatus.setOldStatusCode(psStatus.getStatusCode())
                    LiveEventBus.get(
                        "KEY_REFRESH_BASKETBALL_LIST_TIME",
                        PsStatus::class.java
                    ).post(psStatus)

                    // The channel name is the same buildKey string returned by setCountdownId, so
                    // the header observes exactly that key; -1 means no match is chosen.
                    if (countdownMatchId != -1 && value.key == buildKey(
                            countdownMatchId
                        )
                    ) { // 发送倒计时给顶部
                        LiveEventBus.get(buildKey(countdownMatchId), PsStatus::class.java)
                            .post(psStatus)
                    }
                } else {
                    Logan.log(
                        "BasketballTimeManager time ===>>>   发送数据 节省 ==>>  " + psStatus.matchId + " " + psStatus.getTimePlayed() + " " + psStatus.getOldTimePlayed() + "  " + psStatus.getTimeRunning()
                    )
                }
            }
        }
    }

    private val statusObserver = Observer<PsStatus> { onStatusPushed(it) }

    /**
     * A push that passes shouldUpdate replaces the cached object entirely, after its timeRemaining
     * is copied into timePlayed, the field optData counts down.
     */
    private fun onStatusPushed(status: PsStatus?) {
        if (status != null && watchedMatchId == status.matchId) {
            Logan.log(
                "BasketballTimeManager time ===>>>   推送来的数据 matchId: " + status.matchId + "  " + status.updateTimestamp + "  " + status.getTimeRemaining() + "   messageId: " + status.getMessageId()+"  "+status.getTimeRunning() +
                        "\n 旧数据 剩余秒数 " + (findStatus(buildKey(status.matchId))?.getTimePlayed()) + "-->" + formatTime(
                    findStatus(buildKey(status.matchId))?.getTimePlayed() ?: 0L
                ) + "  " + (findStatus(buildKey(status.matchId))?.updateTimestamp)
            )
        }
        if (status != null && shouldUpdate(findStatus(buildKey(status.matchId)), status)) {
            status.setTimePlayed(status.getTimeRemaining())
            cacheStatus(status)
        }
    }

    /**
     * No zero padding: 125 gives "2:5". Used only in logs.
     */
    private fun formatTime(seconds: Long): String {
        return "${seconds / 60}:${seconds % 60}"
    }

    /**
     * 新状态进行中且不早于旧状态时才更新
     */
    private fun shouldUpdate(oldStatus: PsStatus?, newStatus: PsStatus?): Boolean {
        if (newStatus?.let { ConstantStatusCode.isGoing(it.getStatusCode()) } != true) return false
        if (oldStatus == null) return true
        // Equal timestamps count as newer: old 100 and new 100 gives true, old 101 and new 100
        // gives false.
        return oldStatus.updateTimestamp.let { it <= newStatus.updateTimestamp } && newStatus.let {
            ConstantStatusCode.isGoing(
                it.getStatusCode()
            )
        }
    }

    /**
     * Codes that are neither going nor finished leave any cached entry untouched.
     */
    fun onScheduleUpdate(bean: MatchScheduleListItemBean) {
        if (ConstantStatusCode.isGoing(bean.statusCode)) {
            updateFromList(bean)
        } else if (ConstantStatusCode.isFinished(bean.statusCode)) {
            removeStatus(bean.matchId)
        }
    }

    /**
     * Mutates the cached object in place, so the next tick posts it if the time or code changed.
     */
    private fun updateFromList(bean: MatchScheduleListItemBean) {
        findStatus(buildKey(bean.matchId))?.let {
            if (isOutdated(bean, it)) {
                if (watchedMatchId == bean.matchId) {
                    Logan.log(
                        "BasketballTimeManager time ===>>>  从列表拉数据 matchId: " + bean.matchId + "   " + bean.updateTimestamp + "   " + bean.timePlayed + "\n 旧数据 剩余秒数 " + (findStatus(
                            buildKey(bean.matchId)
                        )?.getTimePlayed()) + "  " + (findStatus(buildKey(bean.matchId))?.updateTimestamp)
                    )
                }
                it.setTimePlayed(bean.timePlayed)
                it.setStatus(bean.status)
                it.setStatusCode(bean.statusCode)
                it.updateTimestamp = bean.updateTimestamp
            }
        }
    }

    /**
     * A null status gives false, so nothing is patched. For example, cached 50 against row 50
     * gives true, and cached 60 against row 50 gives false.
     */
    private fun isOutdated(bean: MatchScheduleListItemBean, status: PsStatus?): Boolean {
        return status?.updateTimestamp?.let { it <= bean.updateTimestamp } == true
    }

    private fun removeStatus(matchId: Int?) {
        statusMap.remove(buildKey(matchId))
    }

    /**
     * -1 means no header countdown; null can be stored too and then builds the key
     * "Countdown_null".
     */
    private var countdownMatchId: Int? = -1  // 顶部展示倒计时的
    /**
     * Returns the key to observe for the header countdown, which optData posts to on each change.
     */
    fun setCountdownId(
        id: Int?
    ):String {
        this.countdownMatchId = id
        return buildKey(id)
    }

    /**
     * Shared by statusMap keys and countdown channel names; a null id gives "Countdown_null".
     */
    fun buildKey(id: Int?): String {
        return "Countdown_$id"
    }
}
