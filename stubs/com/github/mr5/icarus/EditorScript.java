// Stand-in for the Icarus rich-text editor (com.github.mr5.icarus, not served): the script of the
// editor page that Icarus.render() loads. It runs the toolbar's commands on the contenteditable
// block with the browser's editing commands, reports the format at the selection to the toolbar,
// opens popovers with the selection, and answers content requests, all through the
// "IcarusBridge" JavaScript interface. It also defines the minimal "$" described in Icarus.
package com.github.mr5.icarus;

final class EditorScript {

    private EditorScript() {
    }

    static final String SOURCE = """
(function () {
  var bridge = window.IcarusBridge;
  var body = document.querySelector('.simditor-body');
  var cleanPaste = body.getAttribute('data-clean-paste') === 'true';
  var headings = ['h1', 'h2', 'h3', 'h4', 'h5', 'h6'];
  var callbacks = {};
  var lastCallbackId = 0;
  var savedRange = null;

  window.$ = function (arg) {
    if (typeof arg === 'function') {
      if (document.readyState === 'loading') {
        document.addEventListener('DOMContentLoaded', arg);
      } else {
        arg();
      }
      return undefined;
    }
    var nodes;
    if (arg.trim().charAt(0) === '<') {
      var template = document.createElement('template');
      template.innerHTML = arg;
      nodes = Array.prototype.slice.call(template.content.childNodes);
    } else {
      nodes = Array.prototype.slice.call(document.querySelectorAll(arg));
    }
    return {
      appendTo: function (selector) {
        var target = document.querySelector(selector);
        nodes.forEach(function (node) { target.appendChild(node); });
        return this;
      }
    };
  };

  function selectionRange() {
    var selection = window.getSelection();
    if (selection.rangeCount === 0) {
      return null;
    }
    var range = selection.getRangeAt(0);
    return body.contains(range.commonAncestorContainer) ? range : null;
  }

  function restoreSelection() {
    body.focus();
    if (!selectionRange() && savedRange) {
      var selection = window.getSelection();
      selection.removeAllRanges();
      selection.addRange(savedRange);
    }
  }

  function ancestor(nodeName) {
    var range = selectionRange() || savedRange;
    var node = range ? range.commonAncestorContainer : null;
    while (node && node !== body) {
      if (node.nodeName === nodeName) {
        return node;
      }
      node = node.parentNode;
    }
    return null;
  }

  function isEmpty() {
    return body.textContent === '' && !body.querySelector('img,hr,li');
  }

  function changed() {
    body.classList.toggle('empty', isEmpty());
    reportStatus();
  }

  function exec(command, value) {
    restoreSelection();
    document.execCommand(command, false, value);
    changed();
  }

  function currentBlock() {
    return (document.queryCommandValue('formatBlock') || '').toLowerCase();
  }

  function unwrap(element) {
    var parent = element.parentNode;
    while (element.firstChild) {
      parent.insertBefore(element.firstChild, element);
    }
    parent.removeChild(element);
  }

  var commands = {
    bold: function () { exec('bold'); },
    italic: function () { exec('italic'); },
    underline: function () { exec('underline'); },
    strikethrough: function () { exec('strikeThrough'); },
    ol: function () { exec('insertOrderedList'); },
    ul: function () { exec('insertUnorderedList'); },
    hr: function () { exec('insertHorizontalRule'); },
    alignLeft: function () { exec('justifyLeft'); },
    alignCenter: function () { exec('justifyCenter'); },
    alignRight: function () { exec('justifyRight'); },
    indent: function () { exec('indent'); },
    outdent: function () { exec('outdent'); },
    blockquote: function () {
      restoreSelection();
      var quote = ancestor('BLOCKQUOTE');
      if (quote) {
        unwrap(quote);
        changed();
      } else {
        exec('formatBlock', '<blockquote>');
      }
    },
    fontScale: function (size) {
      size = Math.min(7, Math.round(Number(size)));
      if (size >= 1) {
        exec('fontSize', String(size));
      }
    }
  };
  headings.forEach(function (tag) {
    commands[tag] = function () {
      restoreSelection();
      exec('formatBlock', currentBlock() === tag ? '<p>' : '<' + tag + '>');
    };
  });

  var stateCommands = {
    bold: 'bold', italic: 'italic', underline: 'underline', strikethrough: 'strikeThrough',
    ol: 'insertOrderedList', ul: 'insertUnorderedList',
    alignLeft: 'justifyLeft', alignCenter: 'justifyCenter', alignRight: 'justifyRight'
  };

  function reportStatus() {
    if (!selectionRange()) {
      return;
    }
    var activated = {};
    Object.keys(stateCommands).forEach(function (name) {
      activated[name] = document.queryCommandState(stateCommands[name]);
    });
    var block = currentBlock();
    headings.forEach(function (tag) { activated[tag] = block === tag; });
    activated.blockquote = !!ancestor('BLOCKQUOTE');
    activated.link = !!ancestor('A');
    var enabled = {
      indent: document.queryCommandEnabled('indent'),
      outdent: document.queryCommandEnabled('outdent')
    };
    bridge.status(JSON.stringify({activated: activated, enabled: enabled}));
  }

  function register(callback) {
    var name = 'page' + (++lastCallbackId);
    callbacks[name] = callback;
    return name;
  }

  function escapeHtml(text) {
    var div = document.createElement('div');
    div.textContent = text;
    return div.innerHTML.split('"').join('&quot;');
  }

  function lineText(range) {
    var node = range.startContainer;
    while (node && node !== body && !/^(P|DIV|LI|H[1-6]|BLOCKQUOTE|PRE)$/.test(node.nodeName)) {
      node = node.parentNode;
    }
    return (node || body).textContent;
  }

  function popover(command) {
    restoreSelection();
    var range = selectionRange();
    if (!range) {
      return;
    }
    savedRange = range.cloneRange();
    if (command !== 'link') {
      bridge.popover(command, lineText(range), range.toString());
      return;
    }
    var anchor = ancestor('A');
    var link = anchor
        ? {text: anchor.textContent, url: anchor.getAttribute('href')}
        : {text: range.toString(), url: ''};
    var name = register(function (edited) {
      restoreSelection();
      var url = edited.url || '';
      var text = edited.text || url;
      if (anchor && body.contains(anchor)) {
        anchor.setAttribute('href', url);
        anchor.textContent = text;
      } else if (url) {
        document.execCommand('insertHTML', false,
            '<a href="' + escapeHtml(url) + '">' + escapeHtml(text) + '</a>');
      }
      changed();
    });
    bridge.popover(command, JSON.stringify(link), name);
  }

  window.editor = {
    toolbar: {
      execCommand: function (command, value) {
        if (commands.hasOwnProperty(command)) {
          commands[command](value);
        }
      },
      popover: popover
    },
    setContent: function (html) {
      body.innerHTML = html || '';
      savedRange = null;
      changed();
    },
    getContent: function (callbackName) {
      bridge.callback(callbackName, JSON.stringify({content: isEmpty() ? '' : body.innerHTML}));
    },
    callback: function (name, value) {
      var callback = callbacks[name];
      delete callbacks[name];
      if (callback) {
        callback(value);
      }
    },
    removeCallback: function (name) {
      delete callbacks[name];
    }
  };

  document.addEventListener('selectionchange', function () {
    var range = selectionRange();
    if (range) {
      savedRange = range.cloneRange();
      reportStatus();
    }
  });
  body.addEventListener('input', changed);
  body.addEventListener('paste', function (event) {
    if (cleanPaste) {
      event.preventDefault();
      document.execCommand('insertText', false, event.clipboardData.getData('text/plain'));
    }
  });
  $(function () { bridge.ready(); });
})();
""";
}
