package com.belsaren.mango.tubeflim.modules.search.view
