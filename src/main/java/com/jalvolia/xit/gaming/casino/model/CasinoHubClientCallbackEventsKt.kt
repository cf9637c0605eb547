/*
 * JavaScript for the casino hub web page that relays the page's window messages to native code. It
 * forwards uncaught errors and two table events to dkAndroidJsBridge.invokeAction as JSON, each
 * with a name and a stringified payload. Those names match the payload classes in
 * CasinoHubClientCallbackEvents. Messages that lack event or hubGameId are dropped. Events other
 * than joined table and left table are dropped too.
 */
package com.jalvolia.xit.gaming.casino.model

/**
 * The script runs once as an immediately invoked function, which keeps its helpers out of the
 * page's global scope. A message must have both event and hubGameId keys. A null or undefined
 * hubGameId becomes an empty string, and that value is also written back onto the received data.
 * For example, {event: "casino.hub.player.left.table", hubGameId: "42"} calls invokeAction with
 * name CasinoHub_Player_Left_Table and with payloadJson set to the string form of {args: {event,
 * hubGameId: "42"}}. Any error thrown while handling a message is reported as a track-error
 * message that includes the indented data.
 */
const val casinoHubClientApiScript = """
"use strict";
! function () {

    // Uncomment to log all messages that CasinoHub sends to console
    //window.addEventListener("message", (message) => {
    //  console.log("CasinoHub Client Message: ", message.data);
    //  dkAndroidJsBridge.invokeAction(JSON.stringify({name: "CasinoHub_Debug_Log", payloadJson: message.data}));
    //})

    window.onerror = function (error) {
        CasinoHub_TRACK_ERROR(error)
    };

    // Logs a message to the Kotlin console that is NOT tracked in New Relic (txt is a single string)
    function CasinoHub_DEBUG_LOG(txt) {
        dkAndroidJsBridge.invokeAction(JSON.stringify({name: "CasinoHub_Debug_Log", payloadJson: JSON.stringify({message: txt})}));
    }

    // Logs an error message to New Relic (txt is a single string)
    function CasinoHub_TRACK_ERROR(txt) {
        dkAndroidJsBridge.invokeAction(JSON.stringify({name: "CasinoHub_Track_Error", payloadJson: JSON.stringify({message: txt})}));
    }

    window.addEventListener("message", (function ({
            data: data,
            origin: origin,
            source: source
    }) {
        MessageReceived("CasinoHub window", data);
    }), !1);

    function MessageReceived(receivedWindow, data) {
        // Set this to true to print recieved events to JS and Kotlin consoles
        var printDebugStatements = false

        // Confirm event has both needed properties
        if (data.hasOwnProperty('event') && data.hasOwnProperty('hubGameId')) {
            try {
                // event parameters
                let runtimeObject = {
                    event: data.event,
                    hubGameId: data.hubGameId ??= ""
                };

                switch (data.event) {
                    // Sent by CasinoHub when the player joins a new table, either on initial game launch or through the CasinoHub lobby
                    case "casino.hub.player.joined.table":
                        if (printDebugStatements) {
                            console.log(JSON.stringify(runtimeObject));
                            CasinoHub_DEBUG_LOG("casino.hub.player.joined.table" + "::::" + JSON.stringify(runtimeObject));
                            // Uncomment to test error events specifically
                            // CasinoHub_TRACK_ERROR("casino.hub.player.joined.table" + "::::" + JSON.stringify(runtimeObject));
                        }
                        dkAndroidJsBridge.invokeAction(JSON.stringify({name: "CasinoHub_Player_Joined_Table", payloadJson: JSON.stringify({args: runtimeObject})}));
                        break;
                    // Sent by CasinoHub when the player leaves a table, such as when they go to the CasinoHub lobby
                    case "casino.hub.player.left.table":
                        if (printDebugStatements) {
                            console.log(JSON.stringify(runtimeObject));
                            CasinoHub_DEBUG_LOG("casino.hub.player.left.table" + "::::" + JSON.stringify(runtimeObject));
                        }
                        dkAndroidJsBridge.invokeAction(JSON.stringify({name: "CasinoHub_Player_Left_Table", payloadJson: JSON.stringify({args: runtimeObject})}));
                        break;
                    default:
                        break;
                }
            } catch (error) {
                CasinoHub_TRACK_ERROR("Exception when validating CasinoHub EVENT: " + error.message + ". data: " + JSON.stringify(data, null, 4));
            }
        }
    }
}();
"""
