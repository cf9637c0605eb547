@file:JvmName("EvoClientCallbackEventsKt")

package com.jalvolia.xit.gaming.casino.model

/**
 * JavaScript for the Evo game web view that subscribes to Evolution client events
 * and forwards them to the app through dkAndroidJsBridge.
 */
const val evoClientApiScript = """
"use strict";
! function() {
    let SOURCE, EVENT;

    // Uncomment to log all events that Evo sends to console (will contain many garbage evo-broadcast-state events)
    //window.addEventListener("message", (message) => {
    //  console.log("Evo Client Message: ", message.data);
    //  dkAndroidJsBridge.invokeAction(JSON.stringify({name: "EVO_DEBUG_LOG", payloadJson: JSON.stringify({message: message.data})}));
    //})

    // Track any window error while game webview is open
    window.onerror = function(error) {
        EVO_TRACK_ERROR(error)
    };

    // Logs a message to the Android console that is NOT tracked in New Relic (txt is a single string)
    function EVO_DEBUG_LOG(txt) {
        dkAndroidJsBridge.invokeAction(JSON.stringify({name: "EVO_DEBUG_LOG", payloadJson: JSON.stringify({message: txt})}));
    }

    // Logs an error message to New Relic (txt is a single string)
    function EVO_TRACK_ERROR(txt) {
        dkAndroidJsBridge.invokeAction(JSON.stringify({name: "EVO_TRACK_ERROR", payloadJson: JSON.stringify({message: txt})}));
    }

    function GetSource() {
        return SOURCE
    }

    // Subscribe to Evolution events
    function EvoPostMessage(source) {
        if (!source || "string" != typeof(command = source.command) || !command.startsWith("EVO:")) throw "Invalid command";
        var command;
        if ("EVO:EVENT_SUBSCRIBE" === source.command && !IsEventNameValid(source.event)) throw "Invalid event subscription";
        MessageReceived("Hosting page", source), GetSource().postMessage(source, "*")
    }

    function IsEventNameValid(eventName) {
        return "string" == typeof eventName && eventName.startsWith("EVO:")
    }

    window.EvoClientAPIUtils = {
        getAppWindow: GetSource,
        subscribeToWindowEvent: function(e) {
            EvoPostMessage({
                command: "EVO:EVENT_SUBSCRIBE",
                event: e
            })
        },
        postMessageToWindow: EvoPostMessage
    }, window.addEventListener("message", (function({
        data: data,
        origin: origin,
        source: source
    }) {
        // Only the Evo game frame's own origin may send events
        if (origin !== new URL(document.getElementById("evo-iframe").src).origin || null == (_data = data) || !IsEventNameValid(_data.event)) return;
        var _data;
        MessageReceived("Evo window", data);
        const {
            event: receivedEvent
        } = data, EventGenerator = function(event, message) {
            var res = {};
            for (var property in event)
                if (Object.prototype.hasOwnProperty.call(event, property) && message.indexOf(property) < 0) res[property] = event[property];
            if (null != event && "function" == typeof Object.getOwnPropertySymbols) {
                var i = 0;
                for (property = Object.getOwnPropertySymbols(event); i < property.length; i++)
                    if (message.indexOf(property[i]) < 0 && Object.prototype.propertyIsEnumerable.call(event, property[i])) data[property[i]] = event[property[i]]
            }
            return res
        }(data, ["event"]);
        switch (receivedEvent) {
            case "EVO:APPLICATION_READY":
                if (SOURCE = source, EVENT = Object.assign({}, EventGenerator), "game" === EventGenerator.applicationType) EvoPostMessage({
                    command: "EVO:EVENT_SUBSCRIBE",
                    event: "EVO:GAME_LIFECYCLE"
                });
                break;
            case "EVO:APPLICATION_UNLOAD":
                SOURCE = void 0, EVENT = void 0;
                break;
            case "EVO:SESSION_INVALID":
                break;
            case "EVO:GAME_LIFECYCLE":
                EVENT = Object.assign({}, EventGenerator)
        }
    }), !1);

    // Events received delegate
    function MessageReceived(receivedWindow, message) {
        // Set this to true to print received events to JS and Kotlin consoles
        var printDebugStatements = false

        // Confirm event has all needed properties
        if (message.hasOwnProperty('event') && message.hasOwnProperty('tableId'))
        {
            try {
                // These parameters are what is passed back to Kotlin for each event
                let runtimeObject = {
                    event: message.event,
                    applicationType: message.applicationType,
                    gameType: message.gameType,
                    gameVertical: message.gameVertical,
                    tableId: message.tableId,
                    virtualTableId: message.virtualTableId
                };

                switch (message.event) {
                    // Sent when Evolution has loaded a new table (either on initial game launch or when selecting a new game in the Evo lobby)
                    case "EVO:APPLICATION_READY":
                        if (printDebugStatements) {
                            console.log(JSON.stringify(runtimeObject));
                            EVO_DEBUG_LOG("EVO_APPLICATION_READY" + "::::" + JSON.stringify(runtimeObject));
                            // Uncomment to test error events as well
                            //EVO_TRACK_ERROR("EVO_APPLICATION_READY" + "::::" + JSON.stringify(runtimeObject));
                        }

                        // We only care when new games have been loaded
                        if (message.hasOwnProperty('applicationType') && message.applicationType == "game") {
                            dkAndroidJsBridge.invokeAction(JSON.stringify({name: "EVO_APPLICATION_READY", payloadJson: JSON.stringify({args: runtimeObject})}));
                        }
                        break;

                    // Sent when a game is unloaded. We do not currently use this event because games are only unloaded when a new game is loaded
                    case "EVO:APPLICATION_UNLOAD":
                        if (printDebugStatements) {
                            console.log(JSON.stringify(runtimeObject));
                            EVO_DEBUG_LOG("EVO_APPLICATION_UNLOAD" + "::::" + JSON.stringify(runtimeObject));
                        }
                        // This will not actually be handled by a callback in the app! See above comment
                        // dkAndroidJsBridge.invokeAction(JSON.stringify({name: "EVO_APPLICATION_UNLOAD", payloadJson: JSON.stringify({args: runtimeObject})}));
                        break;

                    // Sent sporadically during gameplay and can be used to confirm we are still on the matching game
                    case "EVO:GAME_LIFECYCLE":
                        if (printDebugStatements) {
                            console.log(JSON.stringify(runtimeObject));
                            EVO_DEBUG_LOG("EVO_GAME_LIFECYCLE" + "::::" + JSON.stringify(runtimeObject));
                        }
                        dkAndroidJsBridge.invokeAction(JSON.stringify({name: "EVO_GAME_LIFECYCLE", payloadJson: JSON.stringify({args: runtimeObject})}));
                        break;
                    default:
                        break;
                }
            } catch (error) {
                EVO_TRACK_ERROR("Exception when validating EVO EVENT: " + error.message + ". data: " + JSON.stringify(message, null, 4));
            }
        }
    }
}();
"""
